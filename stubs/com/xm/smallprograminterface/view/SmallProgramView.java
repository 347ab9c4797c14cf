/*
 * Callback receiving the parsed promotion list.
 */
package com.xm.smallprograminterface.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the promotion service's callback that receives the promotion list.
 */
public interface SmallProgramView {

    void addSmallProgram(HashMap<Integer, HashMap<String, String>> wxMap, ArrayList<Integer> positionList, int position);
}
