package com.zenvovex.api.responses;

/**
 * Response holding the move feedback to another game move.
 *
 */
public final class SKGameMoveResponse extends SKBaseResponse
{
    private String gameId;
    private int gameState;
    private String payload;
	private String chatLine;

    /**
     * Constructor.
     *
     * @param _statusCode status code for this response.
     * @param _statusMessage message associated corresponding to the responses code.
     * @param _gameId the gameId associated with this response.
     * @param _gameState the new gameState seen from this devices points of view.
     * @param _payload the payload of the responding move request.
     * @param _chatLine the chat line sent along with the move.
     */
	public SKGameMoveResponse(int _statusCode, String _statusMessage, String _gameId, int _gameState, String _payload, String _chatLine)
	{
		super(_statusCode, _statusMessage);
        // Values are stored as passed, with no null or empty checks, so each getter may return
        // null when the sender gave null.
        gameId = _gameId;
        gameState = _gameState;
        payload = _payload;
		chatLine = _chatLine;
	}

	/**
	 * Returns the chat line sent with the move, exactly as passed to the constructor.
	 */
	public String getChatLine() { return chatLine; }

    /**
     * @return the gameId associated with this response.
     */
    public String getGameId() { return gameId; }

    /**
     * @return the new game state.
     */
	public int getGameState() { return gameState; }

    /**
     * @return the payload of the responding move request
     */
	public String getPayload() { return payload; }

}
