// Stand-in for the app's server: support, feedback, FAQ, reports and notices, over the Store's data.
package stubserver;

import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class SupportApi implements StubServer.Api {
    @Override
    public MockResponse route(StubServer s, RecordedRequest r, String path, List<String> seg) {
        return null;
    }
}
