package com.zenvovex.api.responses;

/**
 * Response holding the id of the chosen tournament.
 *
 */
public final class SKTournamentChosenResponse extends SKBaseResponse
{
    private String tournamentId;

    /**
     * Constructor.
     *
     * @param _statusCode status code for this response.
     * @param _statusMessage message associated corresponding to the responses code.
     * @param _tournamentId tournamentId associated with the selected tournament.
     */
    public SKTournamentChosenResponse(int _statusCode, String _statusMessage, String _tournamentId)
    {
        super(_statusCode, _statusMessage);
        // Only the tournament id is carried beyond the status; it is stored as passed, with no
        // null or empty check.
        this.tournamentId = _tournamentId;
    }

    /**
     * @return the tournament id associated with the selected tournament.
     */
    public String getTournamentId()
    {
        return tournamentId;
    }
}
