package com.zenvovex.api.responses;

/**
 * Response to a join tournament request.
 *
 */
public final class SKJoinTournamentResponse extends SKBaseResponse
{
    private String gameId;
    private String tourId;

    /**
     * Constructor.
     *
     * @param _statusCode status code for this response.
     * @param _statusMessage message associated corresponding to the responses code.
     * @param _tourId the tournament id associated with the joined tournament.
     * @param _gameId the game id associated with the joined tournament.
     */
    public SKJoinTournamentResponse(int _statusCode, String _statusMessage, String _tourId, String _gameId)
    {
        super(_statusCode, _statusMessage);
        // The constructor takes the tournament id before the game id, opposite to the field order;
        // both are Strings, so swapped arguments compile unnoticed.
        this.gameId = _gameId;
        this.tourId = _tourId;
    }

    /**
     * @return the game id associated with the joined tournament.
     */
    public String getGameId()
    {
        return gameId;
    }

    /**
     * @return the tournament id associated with the joined tournament.
    */
    public String getTourId()
    {
        return tourId;
    }
}
