package com.zenvovex.api.responses;

/**
 * Response delivering a data fragment stored persistently for this user.
 *
 */
public final class SKGetPersistentDataResponse extends SKBaseResponse
{
    private String userData;
    /**
     * Constructor.
     *
     * @param _statusCode operation status code.
     * @param _statusMessage status message describing the status code
     * @param _userData previously saved data
     */
    public SKGetPersistentDataResponse(int _statusCode, String _statusMessage, String _userData)
    {
        super(_statusCode, _statusMessage);
        // The saved data is kept as one opaque string; this class does not parse or check its
        // content.
        this.userData = _userData;
    }

    /**
     * @return previously saved data
     */
    public String getUserData()
    {
        return userData;
    }
}
