package com.zenvovex.api.responses;

/**
 * A response holding the set entry fee.
 */
public final class SKFeeChosenResponse extends SKBaseResponse
{
    private int fee;
    /**
     * Constructor.
     *
     * @param _statusCode status code for this response.
     * @param _statusMessage message associated corresponding to the responses code.
     * @param _fee the acutal entry fee set.
     */
    public SKFeeChosenResponse(int _statusCode, String _statusMessage, int _fee)
    {
        super(_statusCode, _statusMessage);
        // The fee is stored as given; nothing here checks it against the limits carried by
        // SKGetFeeOptionsResponse.
        this.fee = _fee;
    }

    /**
     * @return the actual set entry fee used
     */
    public int getFee()
    {
        return fee;
    }

}
