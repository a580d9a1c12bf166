package com.zenvovex.api.responses;

import android.util.Base64;

/**
 * Response delivering Ad fragments.
 *
 */
public final class SKGetAdResponse extends SKBaseResponse
{
    /**
     * Fields are package-private, so classes in this package can reach them without the getters.
     */
    String adId;
    String adText;
    String adURL;
    byte[] adImage;

    /**
     * Constructor.
     *
     * @param _statusCode operation status code.
     * @param _statusMessage status message describing the status code
     * @param _adId adId corresponding with this Ad
     * @param _adText a text to be displayed for this Ad
     * @param _adURL a URL to be visited when the Ad is tapped
     * @param _adImageData encoded image data to display as the Ad (may be null)
     */
    public SKGetAdResponse(int _statusCode, String _statusMessage, String _adId, String _adText, String _adURL, String _adImageData)
    {
        super(_statusCode, _statusMessage);
        adId = _adId;
        adText = _adText;
        adURL = _adURL;
        // Image data is decoded once, here. Null or empty input leaves adImage null, so callers of
        // getAdImage must handle null.
        if(_adImageData != null && !_adImageData.equals(""))
            adImage = Base64.decode(_adImageData, Base64.DEFAULT);
        else
            adImage = null;
    }

    /**
     * @return adId of this Ad instance
     */
    public String getAdId()
    {
        return adId;
    }

    /**
     * @return image data to be displayed for this Ad
     */
    public byte[] getAdImage()
    {
        // Returns the same array on each call.
        return adImage;
    }

    /**
     * @return a text to be displayed for this Ad
     */
    public String getAdText() { return adText; }

    /**
     * @return URL adhering to this Ad instance
     */
    public String getAdURL()
    {
        return adURL;
    }
}
