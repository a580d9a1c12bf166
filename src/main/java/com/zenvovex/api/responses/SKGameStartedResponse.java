package com.zenvovex.api.responses;

import com.zenvovex.api.items.SKUser;

/**
 * Response holding game related data.
 *
 */
public final class SKGameStartedResponse extends SKBaseResponse
{
    private int gameState;
    private SKUser owner;
    private SKUser guest;
    private String gameId;
    private int fee;
    private int pot;
    private String ownerAppVersion;
    private String guestAppVersion;
    private String settings;

    /**
     * Constructor.
     *
     * @param _statusCode status code for this response.
     * @param _statusMessage message associated corresponding to the responses code.
     * @param _gameState the actual gamestate flag seen by this devices point of views.
     * @param _owner the owner user item.
     * @param _guest the guest user item.
     * @param _gameId the gameId identifying the game.
     * @param _fee the fee used for the game.
     * @param _pot the pot size of the game.
     * @param _ownerAppVersion the AppVersion used by the owner.
     * @param _guestAppVersion the AppVersion used by the guest.
     * @param _settings the settings set for this game.
     */
	public SKGameStartedResponse(int _statusCode, String _statusMessage, int _gameState, SKUser _owner, SKUser _guest, String _gameId, int _fee, int _pot, String _ownerAppVersion, String _guestAppVersion, String _settings)
	{
		// Several neighbouring parameters share a type: owner and guest, fee and pot, the two app
		// versions. A call with any pair swapped still compiles, so keep this order.
		super(_statusCode, _statusMessage);
        // Each value goes into its field as passed; the two SKUser references are kept, so
        // getOwner and getGuest return the very objects given here.
        gameState = _gameState;
        owner = _owner;
		guest = _guest;
        gameId = _gameId;
        // Fee and pot are separate inputs; pot is not computed from fee in this class.
        fee = _fee;
        pot = _pot;
		ownerAppVersion = _ownerAppVersion;
		guestAppVersion = _guestAppVersion;
        settings = _settings;
	}

    /**
     * @return the fee used for the game.
     */
	public int getFee() { return fee; }

    /**
     * @return the gameId associated with the actual game.
     */
	public String getGameId() { return gameId; }

    /**
     * @return the actual gamestate flag seen by this devices point of views.
     */
	public int getGameState() { return gameState; }

    /**
     * @return the guest user item.
     */
	public SKUser getGuest() { return guest; }

    /**
     * @return the AppVersion used by the guest.
     */
	public String getGuestAppVersion() { return guestAppVersion; }

    /**
     * @return the owner user item.
     */
	public SKUser getOwner() { return owner; }

    /**
     * @return the AppVersion used by the owner.
     */
	public String getOwnerAppVersion() { return ownerAppVersion; }

    /**
     * @return the pot of the game.
     */
	public int getPot() { return pot; }

/**
 * @return the settings set for this game.
 */
    public String getSettings() { return settings; }
}
