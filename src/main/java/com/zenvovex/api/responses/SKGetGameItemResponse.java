package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKGameItem;

/**
 * Response delivering virtual item fragments.
 *
 */
public final class SKGetGameItemResponse extends SKBaseResponse
{
    SKGameItem[] gameItems;

    /**
     * Constructor.
     *
     * @param _statusCode operation status code.
     * @param _statusMessage status message describing the status code
     * @param _gameItemsArray array containing the virtual gameItems requested
     */
    public SKGetGameItemResponse(int _statusCode, String _statusMessage, SKGameItem[] _gameItemsArray)
    {
        super(_statusCode, _statusMessage);
        // The array is kept by reference and may be null or empty exactly as passed;
        // getGameItemArray returns that same array.
        gameItems = _gameItemsArray;
    }

    /**
     * @return array containing the set of virtual item instances.
     */
    public SKGameItem[] getGameItemArray()
    {
        return gameItems;
    }
}
