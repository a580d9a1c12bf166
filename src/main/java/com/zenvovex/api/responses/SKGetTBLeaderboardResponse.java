package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKTurnbasedLeaderboardEntry;

/**
 * Response delivering turn based leaderboard information for this game.
 *
 */
public final class SKGetTBLeaderboardResponse extends SKBaseResponse
{
    private int totalNum;
    private int indexOfFirst;
    private SKTurnbasedLeaderboardEntry[] leaderboardItems;
    private SKTurnbasedLeaderboardEntry myLeaderBoardItem;

    /**
     * Constructor.
     *
     * @param _statusCode operation status code.
     * @param _statusMessage status message describing the status code
     * @param _totalNumberOfItems number of items available in total
     * @param _indexOfFirst index of first item within list represented by the array
     * @param _items leaderboard items
     * @param _myLeaderBoardItem user own leaderboard item
     */
    public SKGetTBLeaderboardResponse(int _statusCode, String _statusMessage,
                                      int _totalNumberOfItems, int _indexOfFirst,
                                      SKTurnbasedLeaderboardEntry[] _items, SKTurnbasedLeaderboardEntry _myLeaderBoardItem)
    {
        super(_statusCode, _statusMessage);
        // The array holds one page of the leaderboard: with totalNum 50, indexOfFirst 0 and 20
        // items, the page covers entries 0 to 19, and 30 more exist beyond it.
        totalNum = _totalNumberOfItems;
        indexOfFirst = _indexOfFirst;
        leaderboardItems = _items;
        // The user's own entry is a separate argument from the page array and is stored as passed,
        // possibly null.
        myLeaderBoardItem = _myLeaderBoardItem;

    }

    /**
     * @return associated index at total num list
     */
    public int getIndexOfFirst()
    {
        return indexOfFirst;
    }

    /**
     * @return the leaderboard items
     */
    public SKTurnbasedLeaderboardEntry[] getLeaderboardItems()
    {
        return leaderboardItems;
    }

    /**
     * @return the users own leaderboard item for this leaderboard
     */
    public SKTurnbasedLeaderboardEntry getMyLeaderBoardItem()
    {
        return myLeaderBoardItem;
    }

    /**
     * @return number of available items for this leaderboard
     */
    public int getTotalNum()
    {
        return totalNum;
    }
}
