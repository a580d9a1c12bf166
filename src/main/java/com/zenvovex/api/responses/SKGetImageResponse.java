package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKImage;

/**
 * Response delivering image fragments.
 *
 */
public final class SKGetImageResponse extends SKBaseResponse
{
    SKImage[] imageItems;
    /**
     * Constructor.
     *
     * @param _statusCode operation status code.
     * @param _statusMessage status message describing the status code
     * @param imageItemArray array containing the imageItems requested
     */
    public SKGetImageResponse(int _statusCode, String _statusMessage, SKImage[] imageItemArray)
    {
        super(_statusCode, _statusMessage);
        // Stored by reference with no null check, so getImageItemArray returns the very array
        // passed here, or null.
        imageItems = imageItemArray;
    }

    /**
     * @return array containing the returned imageItems.
     */
    public SKImage[] getImageItemArray()
    {
        return imageItems;
    }
}
