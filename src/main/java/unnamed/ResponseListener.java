package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Receives the response of a request; every SK*Listener implements it.
 */
public interface ResponseListener {

	void notifyListener(SKBaseResponse response);
}
