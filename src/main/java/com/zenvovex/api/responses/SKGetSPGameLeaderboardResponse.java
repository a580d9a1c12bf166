package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKSinglePlayerLeaderboardEntry;

/**
 * Response delivering leaderboard information for this game.
 *
 */
public final class SKGetSPGameLeaderboardResponse extends SKBaseResponse
{
    private int totalNum;
    private int indexOfFirst;
    private SKSinglePlayerLeaderboardEntry[] leaderboardItems;
    private SKSinglePlayerLeaderboardEntry myLeaderBoardItem;

    /**
     * Constructor.
     *
     * @param _statusCode operation status code.
     * @param _statusMessage status message describing the status code
     * @param _totalNumberOfItems total number of items available
     * @param _indexOfFirst index of first item within total item-list this item-array represents
     * @param _items user score items array
     * @param _userItem users own leaderboard item
     */
    public SKGetSPGameLeaderboardResponse(int _statusCode, String _statusMessage, int _totalNumberOfItems,
                                          int _indexOfFirst, SKSinglePlayerLeaderboardEntry[] _items,
                                          SKSinglePlayerLeaderboardEntry _userItem)
    {
        super(_statusCode, _statusMessage);
        // totalNum counts all leaderboard entries, while leaderboardItems is one page starting at
        // indexOfFirst: with totalNum 100, indexOfFirst 20 and ten items, the page covers entries
        // 20 to 29.
        totalNum = _totalNumberOfItems;
        indexOfFirst = _indexOfFirst;
        leaderboardItems = _items;
        // The user's own entry is held apart from the page array and read through its own getter,
        // whatever range the page covers.
        myLeaderBoardItem = _userItem;
    }

    /**
     * @return associated index at total num list
     */
    public int getIndexOfFirst()
    {
        return indexOfFirst;
    }

    /**
     * @return the leaderboards user items
     */
    public SKSinglePlayerLeaderboardEntry[] getLeaderboardItems()
    {
        return leaderboardItems;
    }

    /**
     * @return the leaderboards own user item
     */
    public SKSinglePlayerLeaderboardEntry getMyLeaderBoardItem()
    {
        return myLeaderBoardItem;
    }

    /**
     * @return total number of available leaderboard items
     */
    public int getTotalNum()
    {
        return totalNum;
    }
}
