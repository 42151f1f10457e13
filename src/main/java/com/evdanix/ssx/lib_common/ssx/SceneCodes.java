package com.evdanix.ssx.lib_common.ssx;

/**
 * The robot chat's scene codes of this app (set by RobotChatManager.configureSceneCodes for the
 * app type; 0 until set).
 */
public class SceneCodes {

    public static int codeA;
    public static int codeB;
    public static int codeC;
    public static int codeD;
    public static int codeE;
    public static int codeF;
    public static int codeG;
    public static int codeH;
    public static int codeI;
    public static int codeJ;
    public static int codeK;
    public static int codeL;
    public static int codeM;
    public static int codeN;
    public static int codeO;
    public static int codeP;
    public static int codeQ;
    public static int codeR;
    public static int codeS;
    public static int codeT;
}
