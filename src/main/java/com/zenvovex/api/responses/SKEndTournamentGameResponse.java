package com.zenvovex.api.responses;

/**
 * Response to the tournament game end request.
 *
 */
public final class SKEndTournamentGameResponse extends SKBaseResponse
{
    /**
     * Package-private, unlike most fields here, so classes in com.zenvovex.api.responses can read
     * or change it without going through isLeader.
     */
    boolean leader;
    /**
     * Constructor.
     *
     * @param _statusCode status code for this response.
     * @param _statusMessage message associated corresponding to the responses code.
     * @param _leader boolean flag indicating whether this player is currently tournaments ranking leader.
     */
    public SKEndTournamentGameResponse(int _statusCode, String _statusMessage, boolean _leader)
    {
        super(_statusCode, _statusMessage);
        this.leader = _leader;
    }

    /**
     * @return true if this player is currently leading the tournament ranking.
     */
    public boolean isLeader()
    {
        return leader;
    }
}
