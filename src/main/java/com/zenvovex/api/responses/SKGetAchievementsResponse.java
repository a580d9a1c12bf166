package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKAchievement;

/**
 * Response delivering user achievements
 *
 */
public final class SKGetAchievementsResponse extends SKBaseResponse
{
    private int totalNum;
    private int indexOfFirst;
    private SKAchievement[] achievements;

    /**
     * Constructor.
     *
     * @param _statusCode operation status code.
     * @param _statusMessage status message describing the status code
     * @param _totalNum total number of existing achievements matching the requested filters
     * @param _indexOfFirst index number of the first instance within the total list of items
     * @param _achievements array containing the achievements delivered for this request.
     */
    public SKGetAchievementsResponse(int _statusCode, String _statusMessage, int _totalNum,
                                     int _indexOfFirst, SKAchievement[] _achievements)
    {
        super(_statusCode, _statusMessage);
        // The array is one page of the full result: with totalNum 25, indexOfFirst 10 and five
        // achievements, it holds entries 10 to 14 of the 25.
        totalNum = _totalNum;
        indexOfFirst = _indexOfFirst;
        // The array reference is kept as passed, so the caller and getAchievements share one
        // array.
        achievements = _achievements;
    }

    /**
     * @return the achievements returned
     */
    public SKAchievement[] getAchievements()
    {
        return achievements;
    }

    /**
     * @return associated index at total num list
     */
    public int getIndexOfFirst()
    {
        return indexOfFirst;
    }

    /**
     * @return total number of available user achievements
     */
    public int getTotalNum()
    {
        return totalNum;
    }
}
