/*
 * Declares three LINE open-chat operations, each giving its result wrapped in af.b_2: the access
 * token, the enabled flag and the created room.
 */
package app.line;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.openchat.OpenChatRoomInfo;

import account.d_2;

public interface OpenChatRepository {
   af.b_2<LineAccessToken> getAccessToken();

   af.b_2<Boolean> isOpenChatEnabled();

   af.b_2<OpenChatRoomInfo> createOpenChatRoom(d_2 request);
}
