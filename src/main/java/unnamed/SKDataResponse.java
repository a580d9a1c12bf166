/*
 * Carries a status code and message like its parent plus a data string from the server, read
 * through getData.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Response containing server data.
 */
public final class SKDataResponse extends SKBaseResponse {

    String data;

    public SKDataResponse(int statusCode, String message, String data) {
        super(statusCode, message);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
