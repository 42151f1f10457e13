package com.evdanix.classinfo;

/** The class type the course pages show (set by the app; 0 for all). */
public class ClassTypeProvider {

    private static int classType;

    public static int getClassType() {
        return classType;
    }

    public static void setClassType(int type) {
        classType = type;
    }
}
