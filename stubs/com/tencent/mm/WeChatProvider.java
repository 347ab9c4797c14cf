/*
 * Records every launchWXMiniprogram query's first four selection arguments in launches, logs them
 * under tag WeChat, and always returns a null cursor.
 */
package com.tencent.mm;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WeChat app, which these machines lack: it answers the authority
 * com.tencent.mm.sdk.comm.provider that the OpenSDK queries to launch a mini program, and records
 * and logs each launch request (appId, userName, path, type).
 */
public class WeChatProvider extends ContentProvider {

    public static final String AUTHORITY = "com.tencent.mm.sdk.comm.provider";

    public final List<String[]> launches = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if ("launchWXMiniprogram".equals(uri.getLastPathSegment())) {
            String[] launch = {selectionArgs[0], selectionArgs[1], selectionArgs[2], selectionArgs[3]};
            launches.add(launch);
            Log.i("WeChat", "launch appId=" + launch[0] + " userName=" + launch[1] + " path=" + launch[2] + " type=" + launch[3]);
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
