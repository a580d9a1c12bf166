package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKTournamentEntry;

/**
 * Response delivering lobbyItems information for this game.
 *
 */
public final class SKGetSPGamesLobbyResponse extends SKBaseResponse
{
    private int totalNum;
    private int indexOfFirst;
    SKTournamentEntry[] lobbyItems;

    /**
     * Constructor.
     *
     * @param _statusCode operation status code.
     * @param _statusMessage status message describing the status code
     * @param _totalNum total number of available lobby items
     * @param _indexOfFirst index of first item within total item-list this item-array represents
     * @param _lobbyItems game item instances
     */
    public SKGetSPGamesLobbyResponse(int _statusCode, String _statusMessage, int _totalNum, int _indexOfFirst, SKTournamentEntry[] _lobbyItems)
    {
        super(_statusCode, _statusMessage);
        // The lobby array is one page of totalNum items: with totalNum 12, indexOfFirst 5 and four
        // items, it covers items 5 to 8.
        totalNum = _totalNum;
        indexOfFirst = _indexOfFirst;
        // Kept by reference; getLobbyItems returns this same array.
        lobbyItems = _lobbyItems;
    }

    /**
     * @return associated index at total num list
     */
    public int getIndexOfFirst()
    {
        return indexOfFirst;
    }

    /**
     * @return array containing the lobbyItems returned
     */
    public SKTournamentEntry[] getLobbyItems()
    {
        return lobbyItems;
    }

    /**
     * @return total number of available lobby items
     */
    public int getTotalNum()
    {
        return totalNum;
    }
}
