package com.evdanix.ssx.robot_chat;

import android.content.Context;
import android.os.Bundle;

/** What the customer-service chat asks of the host: sign-in and the jumps out of the chat. */
public interface RobotChatCallBack {
    void login(Bundle bundle);

    void jumMiniProgram(Context context, String jumUrl, int code);

    void jumStudyMiniProgram(Context context, String jumUrl, String originalId);

    void jumH5(Context context, String url);
}
