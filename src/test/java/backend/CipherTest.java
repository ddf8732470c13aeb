package backend;

import com.selrono.app.baselibrary.utils.encrypt.AESUtil;
import com.selrono.app.xtt.network.NetWorkStringUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

/** The AES wrapping the app and the backend stand-in share. */
public class CipherTest {

    @Test
    public void requestsAndResponsesRoundTripBetweenAppAndServer() throws Exception {
        String json = "{\"phone\":\"13800000000\",\"randStr\":\"多字节\"}";
        String req = NetWorkStringUtil.requestString(json);
        assertNotEquals(json, req);
        assertEquals(json, BackendServer.decrypt(req, AESUtil.REQUEST_KEY, AESUtil.REQUEST_IV));

        String body = BackendServer.encrypt("{\"status\":1}", AESUtil.RESPONSE_KEY, AESUtil.RESPONSE_IV);
        assertEquals("{\"status\":1}", NetWorkStringUtil.responseString(body));
        // a body that is not ciphertext of the response key fails, so the request errors
        try {
            NetWorkStringUtil.responseString(BackendServer.encrypt("{}", AESUtil.REQUEST_KEY, AESUtil.REQUEST_IV));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
