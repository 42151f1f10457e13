package com.evdanix.ssx.robot_chat;

/** The mini-program the chat's jumps open (original id) and the scene the chat was opened from. */
public class RobotChatSceneMapping {
    private static String originalId = "";
    private static String scene = "";

    public static String getOriginalId() {
        return originalId;
    }

    public static String getScene() {
        return scene;
    }

    static void setScene(String openedScene) {
        scene = openedScene == null ? "" : openedScene;
    }
}
