package com.zenvovex.api.responses;

/**
 * Response holding the id of the chosen turn based game.
 *
 */
public final class SKTurnbasedGameChosenResponse extends SKBaseResponse
{
    private String gameId;

    /**
     * Constructor.
     *
     * @param _statusCode status code for this response.
     * @param _statusMessage message associated corresponding to the responses code.
     * @param _gameId gameId associated with the selected game.
     */
    public SKTurnbasedGameChosenResponse(int _statusCode, String _statusMessage, String _gameId)
    {
        super(_statusCode, _statusMessage);
        // Holds only the chosen game id besides the status, stored exactly as passed, which may be
        // null.
        this.gameId = _gameId;
    }

    /**
     * @return the game id associated with the selected game.
     */
    public String getGameId()
    {
        return gameId;
    }
}
