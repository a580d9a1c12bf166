package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKTurnbasedGameEntry;

/**
 * Response delivering turn based game lobby information for this game.
 *
 */
public final class SKGetTBGamesLobbyResponse extends SKBaseResponse
{
    private int totalNum;
    private int indexOfFirst;
    private SKTurnbasedGameEntry[] lobbyItems;

    /**
     * Constructor.
     *
     * @param _statusCode operation status code.
     * @param _statusMessage status message describing the status code
     * @param _totalNumberOfItems number of items available in total
     * @param _indexOfFirst index of first item within list represented by the array
     * @param _items lobby game items
     */
    public SKGetTBGamesLobbyResponse(int _statusCode, String _statusMessage, int _totalNumberOfItems, int _indexOfFirst, SKTurnbasedGameEntry[] _items)
    {
        super(_statusCode, _statusMessage);
        // totalNum is the whole lobby size, not the array length: with totalNum 40, indexOfFirst
        // 30 and ten items, the array covers items 30 to 39.
        totalNum = _totalNumberOfItems;
        indexOfFirst = _indexOfFirst;
        // Kept by reference with no null check; getLobbyItems returns this same array.
        lobbyItems = _items;
    }

    /**
     * @return associated index at total num list
     */
    public int getIndexOfFirst()
    {
        return indexOfFirst;
    }

    /**
     * @return the lobby game items
     */
    public SKTurnbasedGameEntry[] getLobbyItems()
    {
        return lobbyItems;
    }

    /**
     * @return number of available lobby items
     */
    public int getTotalNum()
    {
        return totalNum;
    }
}
