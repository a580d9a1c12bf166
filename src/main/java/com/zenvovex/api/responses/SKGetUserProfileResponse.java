package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKUser;

/**
 * Response delivering user data fragment.
 *
 */
public final class SKGetUserProfileResponse extends SKBaseResponse
{
    private SKUser userProfile;

    /**
     * Constructor.
     *
     * @param _statusCode operation status code.
     * @param _statusMessage status message describing the status code
     * @param _userItem a user item containing the requested user' data
     */
    public SKGetUserProfileResponse(int _statusCode, String _statusMessage, SKUser _userItem)
    {
        super(_statusCode, _statusMessage);
        // The SKUser reference is stored as passed; getUserProfile returns that same object, or
        // null if null was given.
        userProfile = _userItem;
    }

    /**
     * @return a user item with the requested users data
     */
    public SKUser getUserProfile()
    {
        return userProfile;
    }
}
