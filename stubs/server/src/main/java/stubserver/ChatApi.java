// Stand-in for the app's server: the answer chat and its socket, over the Store's data.
package stubserver;

import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class ChatApi implements StubServer.Api {
    @Override
    public MockResponse route(StubServer s, RecordedRequest r, String path, List<String> seg) {
        return null;
    }
}
