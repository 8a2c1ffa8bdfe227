// Stand-in for the LINE SDK (OpenChatRoomInfo), written for this project with only the members the app calls.
package com.linecorp.linesdk.openchat;

/** A created LINE OpenChat room; the app only passes it around. */
public final class OpenChatRoomInfo {
    private final String roomId;
    private final String landingPageUrl;

    public OpenChatRoomInfo(String roomId, String landingPageUrl) {
        this.roomId = roomId;
        this.landingPageUrl = landingPageUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }
}
