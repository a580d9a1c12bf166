package com.zenvovex.api.responses;

/**
 * A response holding fee limits and default fee information for this user.
 *
 */
public final class SKGetFeeOptionsResponse extends SKBaseResponse
{
    private int maxFee;
    private int minFee;
    private int defaultFee;
    /**
     * Constructor.
     *
     * @param _statusCode status code for this response.
     * @param _statusMessage message associated corresponding to the responses code.
     * @param _maxFee maximum entry fee available to this user.
     * @param _minFee minimum entry fee available to this user.
     * @param _defaultFee default entry fee for this user.
     */
    public SKGetFeeOptionsResponse(int _statusCode, String _statusMessage, int _maxFee, int _minFee, int _defaultFee)
    {
        // Parameters run max, min, default rather than min to max; all are ints, so a swapped call
        // compiles unnoticed. Nothing here checks minFee <= defaultFee <= maxFee.
        super(_statusCode, _statusMessage);
        this.maxFee = _maxFee;
        this.minFee = _minFee;
        this.defaultFee = _defaultFee;
    }

    /**
     * @return the default fee for this user.
     */
    public int getDefaultFee()
    {
        return defaultFee;
    }

    /**
     * @return the maximum entry fee available to this user.
     */
    public int getMaxFee()
    {
        return maxFee;
    }

    /**
     * @return the minimum entry fee available to this user.
     */
    public int getMinFee()
    {
        return minFee;
    }
}
