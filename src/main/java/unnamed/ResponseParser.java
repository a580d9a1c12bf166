/*
 * Turns one JSON reply from the server into the typed objects the client uses. The constructor
 * parses the text once and holds the tree; every public parse method except parseUser reads its
 * top-level "message" object, pulls fields through private get and opt helpers, and builds one
 * result. get helpers declare ApiParseException for fields that must exist, opt helpers declare
 * none, and both string helpers turn the JsonObject null marker into Java null. In single-use mode
 * most parse methods drop the tree after building their result, so the methods that keep it, such
 * as hasMessage and parseType, must run before that one releasing call.
 */
package unnamed;

import com.zenvovex.api.items.SKAchievement;
import com.zenvovex.api.items.SKGameItem;
import com.zenvovex.api.items.SKImage;
import com.zenvovex.api.items.SKSinglePlayerLeaderboardEntry;
import com.zenvovex.api.items.SKTournamentEntry;
import com.zenvovex.api.items.SKTurnbasedGameEntry;
import com.zenvovex.api.items.SKTurnbasedLeaderboardEntry;
import com.zenvovex.api.items.SKUser;
import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKEndTournamentGameResponse;
import com.zenvovex.api.responses.SKGameMoveResponse;
import com.zenvovex.api.responses.SKGameStartedResponse;
import com.zenvovex.api.responses.SKGetAchievementsResponse;
import com.zenvovex.api.responses.SKGetAdResponse;
import com.zenvovex.api.responses.SKGetFeeOptionsResponse;
import com.zenvovex.api.responses.SKGetGameItemResponse;
import com.zenvovex.api.responses.SKGetImageResponse;
import com.zenvovex.api.responses.SKGetPersistentDataResponse;
import com.zenvovex.api.responses.SKGetSPGameLeaderboardResponse;
import com.zenvovex.api.responses.SKGetSPGamesLobbyResponse;
import com.zenvovex.api.responses.SKGetTBGamesLobbyResponse;
import com.zenvovex.api.responses.SKGetTBLeaderboardResponse;
import com.zenvovex.api.responses.SKGetUserProfileResponse;
import com.zenvovex.api.responses.SKJoinTournamentResponse;



public class ResponseParser {
	
	/**
	 * The parsed reply. releaseMessage sets it to null in single-use mode; after that, every
	 * method that reads the top-level object calls into null and throws NullPointerException.
	 */
	private JsonObject message = null;
	/**
	 * Decides whether releaseMessage drops the tree; it is true only when the constructor is
	 * passed true, since the constructor always overwrites this default.
	 */
	private boolean singleUse = true;
	
	/**
	 * The whole text is parsed here, so a parse failure from JsonObject surfaces at construction,
	 * before any parse method can run.
	 */
	public ResponseParser(String jsonString, boolean singleUse) throws ApiParseException{
		message = new JsonObject(jsonString);
		this.singleUse = singleUse;
	}
	
	private boolean isSingleUse(){
		return singleUse;
	}
	
	private void releaseMessage(){
		// Only single-use parsers forget the tree; a reusable one keeps it, so several parse
		// methods may run on the same reply.
		if (isSingleUse()){
			this.message = null;
		}
	}
	
	/**
	 * Shorthand for reading a required object straight from the top level of the reply.
	 */
	private JsonObject getObject(String name) throws ApiParseException{
		return getObjectFrom(name, message);
	}
	
	private JsonObject getObjectFrom(String name, JsonObject jsonObject)throws ApiParseException{
		return jsonObject.getObject(name);
	}
	
	private int optInt(String name, JsonObject jsonObject){
		return jsonObject.optInt(name);
	}
	
	private JsonObject optObject(String name){
		return optObjectFrom(name, message);
	}
	
	private int getInt(String name, JsonObject jsonObject)throws ApiParseException{
		return jsonObject.getInt(name);
	}
	
	/**
	 * Maps the text form of JsonObject.NULL_MARKER to null and passes every other value through;
	 * calling equals on the marker side means a null s returns null rather than throwing. For
	 * example, a field holding exactly the marker's text reaches the response as null, while an
	 * empty string stays an empty string.
	 */
	private String nullIfMarker(String s){
		if (JsonObject.NULL_MARKER.toString().equals(s))
			return null;
		return s;
	}
	
	/**
	 * Optional reads: the parse methods treat a null array or object from these as an absent key.
	 */
	private JsonArray optArray(String name, JsonObject jsonObject){
		return jsonObject.optArray(name);
	}
	
	private JsonObject optObjectFrom(String name, JsonObject jsonObject){
		return jsonObject.optObject(name);
	}
	
	private JsonArray getArray(String name, JsonObject jsonObject) throws ApiParseException{
		return jsonObject.getArray(name);
	}
	
	private boolean getBoolean(String name, JsonObject jsonObject) throws ApiParseException{
		return jsonObject.getBoolean(name);
	}
	
	/**
	 * Both string readers route through nullIfMarker, so every string field in the parsed
	 * responses can be null even when its key is present.
	 */
	private String optString(String name, JsonObject jsonObject){
		return nullIfMarker(jsonObject.optString(name));
	}
	
	/**
	 * Unlike optString, the key must exist; the value may still come back null through
	 * nullIfMarker.
	 */
	private String getString(String name, JsonObject jsonObject) throws ApiParseException{
		return nullIfMarker(jsonObject.getString(name));
	}
	
	
	/**
	 * Requires message.user_data; the stored data string is returned as read, or null when it
	 * holds the null marker.
	 */
	public SKGetPersistentDataResponse parsePersistentData() throws ApiParseException{
		JsonObject messageObj = getObject("message");
		String data = getString("user_data", messageObj);
		SKGetPersistentDataResponse response = new SKGetPersistentDataResponse(0, "", data);
		releaseMessage();
		return response;

	}
	
	/**
	 * Reports whether the reply has a top-level message object, without releasing the tree, so it
	 * can gate a later parse call.
	 */
	public boolean hasMessage(){
		JsonObject messageObj = optObjectFrom("message", message);
		return messageObj != null;
	}
	
	/**
	 * Reads message.type without releasing, letting a caller pick which parse method to call next;
	 * it relies on the message object existing, which hasMessage can confirm first.
	 */
	public String parseType() throws ApiParseException{
		JsonObject messageObj = optObjectFrom("message", message);
		return getString("type", messageObj);
	}
	
	/**
	 * Builds a user from an object the caller has already located; every field is optional, so a
	 * sparse object gives a user with null fields rather than an exception. The argument itself
	 * must be non-null, since each read calls into it.
	 */
	public SKUser parseUser(JsonObject userObj) {
		return new SKUser(
				// username
				optString("username", userObj),
				// head img_id
				optString("head_img_id", userObj),
				// full_img_id
				optString("full_img_id", userObj),
				// country
				optString("country", userObj),
				// country img_id
				optString("cntry_img_id", userObj),
				// cntry
				optString("cntry", userObj));
	}
	
	/**
	 * Reads the server's code and text from message.code and message.message, both required. It
	 * keeps the tree even in single-use mode, so a caller can inspect the status and then call a
	 * typed parse method.
	 */
	public SKBaseResponse parseBaseResponse() throws ApiParseException{
		JsonObject messageObj = getObject("message");
		String serverMessage = getString("message", messageObj);
		int errorCode = getInt("code", messageObj);
		
		SKBaseResponse response = new SKBaseResponse(
				//code
				errorCode,
				//message
				serverMessage
				);
		return response;
	}
	
	/**
	 * Wraps message.access_token in a data response with code 0 and an empty message; like
	 * parseBaseResponse it does not release the tree.
	 */
	public SKDataResponse parseToken() throws ApiParseException{
		JsonObject messageObj = getObject("message");
		String token = getString("access_token", messageObj);
		SKDataResponse response = new SKDataResponse(
				//code
				0,
				//message
				"",
				//data
				token
				);
		return response;
	}

	
	
	/**
	 * Requires message.user and maps it through parseUser, whose fields are all optional.
	 */
	public SKGetUserProfileResponse parseUserProfile() throws ApiParseException {
		JsonObject messageObj = getObject("message");
		JsonObject userObj = getObjectFrom("user", messageObj);
		SKUser user = parseUser(userObj);
		releaseMessage();
		return new SKGetUserProfileResponse(0, "", user);
	}

	
	/**
	 * Builds every group in message.groups with its items; all group and item fields are required,
	 * so one missing key aborts the whole list with ApiParseException. Arrays are sized from the
	 * JSON lengths, so an empty groups array gives a GroupList over a zero-length array.
	 */
	public GroupList parseGroups()throws ApiParseException {
		JsonObject dataObj = getObject("message");
		
		JsonArray groupArray = getArray("groups", dataObj);
		AvatarGroup[] groups = new AvatarGroup[groupArray.length()];
		
		// A failure on any item discards the whole result, since nothing is returned until all
		// groups are built.
		for (int i = 0; i < groupArray.length(); i++){
			JsonObject groupObj = groupArray.getObject(i);
			
			int group_id = getInt("group_id", groupObj);
			String group_name = getString("group_name", groupObj);
			JsonArray itemsArray = getArray("items", groupObj);
			
			AvatarItem[] items = new AvatarItem[itemsArray.length()];
			for (int j = 0; j < itemsArray.length(); j++){
				
				JsonObject itemObj = itemsArray.getObject(j);
				// The price arrives as a string and is converted with Float's String constructor;
				// for example "1.99" becomes 1.99f, while non-numeric text throws
				// NumberFormatException, which is unchecked and not an ApiParseException.
				Float price = new Float(getString("price", itemObj));
				items[j] = new AvatarItem(
						//item_id
						getInt("item_id", itemObj),
						//item_name
						getString("item_name", itemObj),
						//price
						price,
						//price_currency
						getString("price_currency", itemObj),
						//is_owned
						getBoolean("is_owned", itemObj),
						//item_img_id
						getString("item_img_id", itemObj),
						//item_x_pos
						getInt("item_x_pos", itemObj),
						//item_y_pos
						getInt("item_y_pos", itemObj),
						//item_z_pos
						getInt("item_z_pos", itemObj),
						//is_active
						getBoolean("is_active", itemObj)
						);
				
			}
			groups[i] = new AvatarGroup(
					//group id
					group_id,
					//group name
					group_name,
					//items
					items
					);
		}
		
		GroupList groupList = new GroupList(groups);
		releaseMessage();
		return groupList;
		
	}
	
	
	/**
	 * Same item mapping as parseGroups, applied to the single required object message.group
	 * instead of an array.
	 */
	public AvatarGroup parseGroup()throws ApiParseException {
		JsonObject dataObj = getObject("message");
		
		JsonObject groupObj = getObjectFrom("group", dataObj);
		int group_id = getInt("group_id", groupObj);
		String group_name = getString("group_name", groupObj);
		JsonArray itemsArray = getArray("items", groupObj);
		
		AvatarItem[] items = new AvatarItem[itemsArray.length()];
		for (int i = 0; i < itemsArray.length(); i++){
			
			JsonObject itemObj = itemsArray.getObject(i);
			Float price = new Float(getString("price", itemObj));
			items[i] = new AvatarItem(
					//item_id
					getInt("item_id", itemObj),
					//item_name
					getString("item_name", itemObj),
					//price
					price,
					//price_currency
					getString("price_currency", itemObj),
					//is_owned
					getBoolean("is_owned", itemObj),
					//item_img_id
					getString("item_img_id", itemObj),
					//item_x_pos
					getInt("item_x_pos", itemObj),
					//item_y_pos
					getInt("item_y_pos", itemObj),
					//item_z_pos
					getInt("item_z_pos", itemObj),
					//is_active
					getBoolean("is_active", itemObj)
					);
			
		}
		AvatarGroup group = new AvatarGroup(
				//group id
				group_id,
				//group name
				group_name,
				//items
				items
				);
		
		releaseMessage();
		return group;
		
	}
	
	/**
	 * total_num and index_of_first are required and passed on unchanged; the users array length,
	 * not total_num, sizes the result. For example, total_num 50 with a 10-element array yields 10
	 * users.
	 */
	public UserList parseUserList()throws ApiParseException {
		JsonObject dataObj = getObject("message");
		int total = getInt("total_num", dataObj);
		int index = getInt("index_of_first", dataObj);
		JsonArray userArray = getArray("users", dataObj);
		SKUser[] users = new SKUser[userArray.length()];
		
		for (int i = 0; i < users.length; i++){

			JsonObject userObj = userArray.getObject(i);
			SKUser user = parseUser(userObj);
			users[i] = user;
			
		}
		UserList userList = new UserList(total, index, users);
		releaseMessage();
		return userList;
	}
	
	/**
	 * Each message needs a sender object and all four string fields; the sender is built through
	 * parseUser, so its own fields may be null.
	 */
	public MessageList parseMessages()throws ApiParseException{
		JsonObject dataObj = getObject("message");
		int total = getInt("total_num", dataObj);
		int index = getInt("index_of_first", dataObj);
		JsonArray messageArray = getArray("messages", dataObj);
		Message[] messages = new Message[messageArray.length()];
		
		for (int i = 0; i < messages.length; i++){

			JsonObject messageObj = messageArray.getObject(i);
			JsonObject userObj = getObjectFrom("sender", messageObj);
			SKUser user = parseUser(userObj);
			
			messages[i] = new Message(
					//message_id
					getString("message_id", messageObj),
		            //text
		            getString("text", messageObj),
		            //subject
		            getString("subject", messageObj),
		            //date
		            getString("date", messageObj),
		            //sender
		            user			
					);
			
		}
		MessageList messageList = new MessageList(total, index, messages);
		releaseMessage();
		return messageList;
	}
	
	/**
	 * Requires an integer message.coins and wraps it as the balance.
	 */
	public CoinBalance parseCoins()throws ApiParseException {
		JsonObject dataObj = getObject("message");
		int coins = getInt("coins", dataObj);
		CoinBalance coinBalance = new CoinBalance(coins);
		releaseMessage();
		return coinBalance;
	}
	
	/**
	 * Each transaction requires date, amount, reason and comment; amount is the only numeric
	 * field.
	 */
	public TransactionList parseTransactions()throws ApiParseException {
		JsonObject dataObj = getObject("message");
		int total = getInt("total_num", dataObj);
		int index = getInt("index_of_first", dataObj);
		JsonArray transactionArray = getArray("transactions", dataObj);
		Transaction[] transactions = new Transaction[transactionArray.length()];
		
		for (int i = 0; i < transactions.length; i++){

			JsonObject transactionObj = transactionArray.getObject(i);
			
			transactions[i] = new Transaction(
					//date
					getString("date", transactionObj),
					//amount
					getInt("amount", transactionObj),
					//reason
					getString("reason", transactionObj),
					//comment
					getString("comment", transactionObj)		
					);
			
		}
		TransactionList transactionList = new TransactionList(total, index, transactions);
		releaseMessage();
		return transactionList;
	}
	
	/**
	 * Needs both the hof_items array and a my_entry object. Inside my_entry only user is required:
	 * position and score use optInt, so an entry without them still parses, with whatever values
	 * JsonObject.optInt gives.
	 */
	public HallOfFame parseHallOfFame()throws ApiParseException {
		JsonObject dataObj = getObject("message");
		int total = getInt("total_num", dataObj);
		int index = getInt("index_of_first", dataObj);
		JsonArray hofArray = getArray("hof_items", dataObj);
		HallOfFameEntry[] entries = new HallOfFameEntry[hofArray.length()];
		
		JsonObject myEntryObj = getObjectFrom("my_entry", dataObj);
		int position = optInt("position", myEntryObj);
		int score = optInt("score", myEntryObj);
		JsonObject userObj = getObjectFrom("user", myEntryObj);
		SKUser user = parseUser(userObj);
		HallOfFameEntry myEntry = new HallOfFameEntry(position, user, score);
		
		for (int i = 0; i < entries.length; i++){

			JsonObject hofObj = hofArray.getObject(i);
			// The loop reuses position, score, userObj and user; myEntry already holds its own
			// copies of the ints and its user reference, so overwriting the locals does not change
			// it.
			position = getInt("position", hofObj);
			score = getInt("score", hofObj);
			userObj = getObjectFrom("user", hofObj);
			user = parseUser(userObj);
			
			entries[i] = new HallOfFameEntry(
					//position
					position,
					//user
					user,
		            //score
		            score
					);
			
		}
		HallOfFame hof = new HallOfFame(total, index, entries, myEntry);
		releaseMessage();
		return hof;
	}
	
	/**
	 * achievements stays null when the array is empty or missing, so callers get null rather than
	 * a zero-length array.
	 */
	public SKGetAchievementsResponse parseAchievements()throws ApiParseException {
		
		SKAchievement[] achievements = null;
		JsonObject dataObj = getObject("message");
		int total = getInt("total_num", dataObj);
		int index = getInt("index_of_first", dataObj);
		
		JsonArray achievementsArray = optArray("achievements", dataObj);
		
		if (achievementsArray != null && achievementsArray.length() != 0)
		{
			achievements = new SKAchievement[achievementsArray.length()];
					
			for (int i = 0; i < achievements.length; i++)
			{
				JsonObject achievement = achievementsArray.getObject(i);
				
				int achievementId = getInt("achievement_id", achievement);
				String title = getString("title", achievement);
				String description = getString("description", achievement);
				boolean achieved = getBoolean("is_achieved", achievement);
				// Only the image id is optional; id, title, description and is_achieved are
				// required for each entry.
				String imgId = optString("achievement_img_id", achievement);
							
				achievements[i] = new SKAchievement(achievementId, title, description,
						achieved, imgId);
			}
		}
		SKGetAchievementsResponse response = new SKGetAchievementsResponse(0, "", 
				total, index, achievements);
		releaseMessage();
		return response;
	}
	
	public WallPostList parseWallPosts()throws ApiParseException {
		JsonObject dataObj = getObject("message");
		int total = getInt("total_num", dataObj);
		int index = getInt("index_of_first", dataObj);
		JsonArray wallPostArray = getArray("wall_posts", dataObj);
		WallPost[] wallPosts = new WallPost[wallPostArray.length()];
		
		for (int i = 0; i < wallPosts.length; i++){

			JsonObject wallPostObj = wallPostArray.getObject(i);
			int post_id = getInt("post_id", wallPostObj);
			String text = getString("text", wallPostObj);
			JsonObject userObj = getObjectFrom("user", wallPostObj);
			SKUser user = parseUser(userObj);
			
			wallPosts[i] = new WallPost(
					//text
					text,
		            // post_id
					post_id,
		            //user
		            user			
					);
			
		}
		WallPostList wallPostList = new WallPostList(total, index, wallPosts);
		releaseMessage();
		return wallPostList;
	}
	
	/**
	 * categories and offers are independent and optional: a missing key leaves that array null,
	 * while a present but empty array gives a zero-length array, unlike parseAchievements.
	 * total_num and index_of_first are still required.
	 */
	public Store parseStore()throws ApiParseException {
		
		Category[] categories = null;
		Offer[] offers = null;
		
		JsonObject dataObj = getObject("message");
		int total = getInt("total_num", dataObj);
		int index = getInt("index_of_first", dataObj);
		
		JsonArray categoryArray = optArray("categories", dataObj);
		JsonArray offerArray = optArray("offers", dataObj);
		
		if (categoryArray != null)
		{
			categories = new Category[categoryArray.length()];
			
			for (int i = 0; i < categories.length; i++){

				JsonObject categoryObj = categoryArray.getObject(i);
				
				categories[i] = new Category(
						//category_id
						getInt("category_id", categoryObj),
						//title
						getString("title", categoryObj),
			            // description
						getString("description", categoryObj),
			            // thumb_img_id
						getString("thumb_img_id", categoryObj)			
						);
			}
			
		}
		
		if (offerArray != null)
		{
			offers = new Offer[offerArray.length()];
			
			for (int i = 0; i < offers.length; i++){

				JsonObject offersObj = offerArray.getObject(i);
				// Each offer requires mime_type and product_id in addition to the same four fields
				// a category has.
				String mime = getString("mime_type", offersObj);
				String product_id = getString("product_id", offersObj);
				offers[i] = new Offer(
						//offer_id
						getInt("offer_id", offersObj),
						//title
						getString("title", offersObj),
			            // description
						getString("description", offersObj),
			            // thumb_img_id
						getString("thumb_img_id", offersObj),
						//mime type
						mime,
						//product id
						product_id
						);
			}
			
		}
		
		Store store = new Store(total, index, categories, offers);
		releaseMessage();
		return store;
	}
	
	/**
	 * The leaderboard array is required, but my_entry may be absent, in which case the response
	 * carries a null own entry. When my_entry is present all its fields, including user, are
	 * required.
	 */
	public SKGetTBLeaderboardResponse parseTurnbasedLeaderboard()throws ApiParseException {
		
		JsonObject dataObj = getObject("message");
		int total = getInt("total_num", dataObj);
		int index = getInt("index_of_first", dataObj);
		
		JsonArray leaderboardArray = getArray("leaderboard", dataObj);
		
		JsonObject myEntryObj = optObjectFrom("my_entry", dataObj);
		SKTurnbasedLeaderboardEntry myEntry = null;
		if (myEntryObj != null)
		{
			int position = getInt("position", myEntryObj);
			// elo is kept as a string, not converted to a number.
			String elo = getString("elo", myEntryObj);
			int wins = getInt("wins_num", myEntryObj);
			int losts = getInt("lost_num", myEntryObj);
			int tied = getInt("tied_num", myEntryObj);
			
			JsonObject userObj = getObjectFrom("user", myEntryObj);
			SKUser user = parseUser(userObj);
			myEntry = new SKTurnbasedLeaderboardEntry(position, user, elo, wins, losts, tied);
		}
		
		// Entries follow the array order; each must carry every field that my_entry needs.
		SKTurnbasedLeaderboardEntry[] entries = new SKTurnbasedLeaderboardEntry[leaderboardArray.length()];
		for (int i = 0; i < entries.length; i++){

			JsonObject hofObj = leaderboardArray.getObject(i);
			int position = getInt("position", hofObj);
			String elo = getString("elo", hofObj);
			int wins = getInt("wins_num", hofObj);
			int losts = getInt("lost_num", hofObj);
			int tied = getInt("tied_num", hofObj);
			
			JsonObject userObj = getObjectFrom("user", hofObj);
			SKUser user = parseUser(userObj);
			
			
			entries[i] = new SKTurnbasedLeaderboardEntry(position, user, elo, wins, losts, tied);
			
		}
		SKGetTBLeaderboardResponse leader = new SKGetTBLeaderboardResponse(0, "", total, index, entries, myEntry);
		releaseMessage();
		return leader;
	}
	
	/**
	 * Each lobby game requires id, fee, pot, gamerank, user and game_version; description and
	 * settings are optional and may be null.
	 */
	public SKGetTBGamesLobbyResponse parseTurnbasedLobby()throws ApiParseException {
		
		
		JsonObject dataObj = getObject("message");
		int total = getInt("total_num", dataObj);
		int index = getInt("index_of_first", dataObj);
		
		JsonArray lobbyArray = getArray("lobby", dataObj);
		
		SKTurnbasedGameEntry[] entries = new SKTurnbasedGameEntry[lobbyArray.length()];
		for (int i = 0; i < entries.length; i++){

			JsonObject lobbyObj = lobbyArray.getObject(i);
			String game_id = getString("game_id", lobbyObj);
			int fee = getInt("fee", lobbyObj);
			int pot = getInt("pot", lobbyObj);
			int gameRank = getInt("gamerank", lobbyObj);
			
			JsonObject userObj = getObjectFrom("user", lobbyObj);
			SKUser user = parseUser(userObj);
			String version = getString("game_version", lobbyObj);
			String about = optString("description", lobbyObj);
			String settings = optString("settings", lobbyObj);
			
			entries[i] = new SKTurnbasedGameEntry(game_id, fee, pot, gameRank, user, version, about, settings);
			
		}
		SKGetTBGamesLobbyResponse lobby = new SKGetTBGamesLobbyResponse(0, "", total, index, entries);
		releaseMessage();
		return lobby;
	}
	
	
	/**
	 * Reads game setup fields: game_state, fee and pot are optional ints, owner and guest stay
	 * null when their objects are absent, the versions and settings are optional strings, and
	 * game_id is the only required key.
	 */
	public SKGameStartedResponse parseGameStarted()throws ApiParseException {
		
		
		JsonObject messageObj = getObject("message");
		int gameState = optInt("game_state", messageObj);
		int fee = optInt("fee", messageObj);
		int pot = optInt("pot", messageObj);
		
		SKUser owner = null;
		JsonObject ownerObj = optObjectFrom("owner", messageObj);
		if (ownerObj != null)
		{
			owner = parseUser(ownerObj);
		}
		
		SKUser guest = null;
		JsonObject guestObj = optObjectFrom("guest", messageObj);
		if (guestObj != null)
		{
			guest = parseUser(guestObj);
		}
		
		String game_id = getString("game_id", messageObj);

		String owner_version = optString("owner_version", messageObj);
		String guest_version = optString("guest_version", messageObj);
		String settings = optString("settings", messageObj);
		
		SKGameStartedResponse gss = new SKGameStartedResponse(0, "", gameState, owner, guest, game_id, fee, pot,
				owner_version, guest_version, settings);
		releaseMessage();
		// Reached only when every read above succeeded.
		Logger.log("inside join Parser", 2, false);
		return gss;
		
	}
	
/**
 * Only game_id is required; state, payload and chat line are optional, so a move with no payload
 * yields a null payload.
 */
public SKGameMoveResponse parseGameMove()throws ApiParseException {
		
		
		JsonObject messageObj = getObject("message");
		int gameState = optInt("game_state", messageObj);
		String payload = optString("payload", messageObj);
		String chatLine = optString("chat_line", messageObj);
		String game_id = getString("game_id", messageObj);
		
		SKGameMoveResponse response = new SKGameMoveResponse(0, "", game_id, gameState, payload, chatLine);
		releaseMessage();
		return response;
		
	}

/**
 * Unlike the other list parsers, this one never releases the tree, and a missing game_items array
 * yields a zero-length array rather than null. Each item present requires id, title, description
 * and amount.
 */
public SKGetGameItemResponse parseGameItems() throws ApiParseException {
	 SKGameItem[]items=null;
	 JsonObject dataObj= getObject("message");
	 JsonArray gameItemArray= optArray("game_items",dataObj);
	 //if array not null
	 if (gameItemArray!=null){
	 int itemsLength= gameItemArray.length();
	 items= new SKGameItem[itemsLength];
	 
	 for (int i=0; i<items.length; i++){
		 JsonObject gameItemObj = gameItemArray.getObject(i);
		 String id= getString("id", gameItemObj);
		 String title=getString("title",gameItemObj);
		 String description= getString("description", gameItemObj);
		 int amount =getInt("amount",gameItemObj);
		 
		 
		 items[i]= new SKGameItem(id, title, description, amount);
		 
	 }
	 SKGetGameItemResponse gameItems= new SKGetGameItemResponse(0, "", items);
	 return gameItems;
	 }
	 else
		 {
		 	items= new SKGameItem[0];
		 	SKGetGameItemResponse gameItems= new SKGetGameItemResponse(0, "",items);
		 	 return gameItems;
		 }
	 
	 
 }

/**
 * Same shape as the turn-based leaderboard: a required leaderboard array and an optional my_entry
 * that gives a null own entry when absent.
 */
public SKGetSPGameLeaderboardResponse parseSinglePlayerLeaderboard()throws ApiParseException {
	
	
	JsonObject dataObj = getObject("message");
	int total = getInt("total_num", dataObj);
	int index = getInt("index_of_first", dataObj);
	
	JsonArray leaderboardArray = getArray("leaderboard", dataObj);
	
	JsonObject myEntryObj = optObjectFrom("my_entry", dataObj);
	SKSinglePlayerLeaderboardEntry myEntry = null;
	if (myEntryObj != null)
	{
		int position = getInt("position", myEntryObj);
		String gameRank = getString("game_rank", myEntryObj);
		int gamesPlayed = getInt("num_of_played", myEntryObj);
		int highScore = getInt("highscore", myEntryObj);
		
		JsonObject userObj = getObjectFrom("user", myEntryObj);
		SKUser user = parseUser(userObj);
		// Argument order is played count, position, user, high score, which differs from the order
		// the fields are read.
		myEntry = new SKSinglePlayerLeaderboardEntry(gamesPlayed, position, user, highScore);
	}
	
	SKSinglePlayerLeaderboardEntry[] entries = new SKSinglePlayerLeaderboardEntry[leaderboardArray.length()];
	for (int i = 0; i < entries.length; i++){

		JsonObject hofObj = leaderboardArray.getObject(i);
		int position = getInt("position", hofObj);
		String gameRank = getString("game_rank", hofObj);
		int gamesPlayed = getInt("num_of_played", hofObj);
		int highScore = getInt("highscore", hofObj);
		
		JsonObject userObj = getObjectFrom("user", hofObj);
		SKUser user = parseUser(userObj);
		
		
		entries[i] = new SKSinglePlayerLeaderboardEntry(gamesPlayed, position, user, highScore);
		
	}
	SKGetSPGameLeaderboardResponse leader = new SKGetSPGameLeaderboardResponse(0, "", total, index, entries, myEntry);
	releaseMessage();
	return leader;
}

/**
 * Each tournament requires id, fee and pot; games_left, end_time and participated_before are
 * optional.
 */
public SKGetSPGamesLobbyResponse parseSinglePlayerLobby()throws ApiParseException {
	
	
	JsonObject dataObj = getObject("message");
	int total = getInt("total_num", dataObj);
	int index = getInt("index_of_first", dataObj);
	
	JsonArray lobbyArray = getArray("lobby", dataObj);
	
	SKTournamentEntry[] entries = new SKTournamentEntry[lobbyArray.length()];
	for (int i = 0; i < entries.length; i++){

		JsonObject lobbyObj = lobbyArray.getObject(i);
		int tournament_id = getInt("tournament_id", lobbyObj);
		int fee = getInt("fee", lobbyObj);
		int pot = getInt("pot", lobbyObj);
		int gamesLeft = optInt("games_left", lobbyObj);
		String endTime = optString("end_time", lobbyObj);
		int participatedBefore = optInt("participated_before", lobbyObj);
		
		
		// participatedBefore is passed before gamesLeft, the reverse of the read order.
		entries[i] = new SKTournamentEntry(tournament_id, fee, pot, participatedBefore, gamesLeft, endTime);
		
	}
	SKGetSPGamesLobbyResponse lobby = new SKGetSPGamesLobbyResponse(0, "", total, index, entries);
	releaseMessage();
	return lobby;
}

/**
 * Requires message.game_id and message.tour_id as strings.
 */
public SKJoinTournamentResponse parseJoinTournament()throws ApiParseException {
		
		
		JsonObject dataObj = getObject("message");
		String gameId = getString("game_id", dataObj);
		String tourId = getString("tour_id", dataObj);
		
		
		// The response takes the tournament id first and the game id second, the reverse of the
		// read order.
		SKJoinTournamentResponse response = new SKJoinTournamentResponse(0, "", tourId, gameId);
		releaseMessage();
		return response;
		
	}

public SKEndTournamentGameResponse parseEndTournamentGame()throws ApiParseException {
	
	
	JsonObject dataObj = getObject("message");
	boolean isLeader = getBoolean("is_leader", dataObj);
	
	
	SKEndTournamentGameResponse response = new SKEndTournamentGameResponse(0, "", isLeader);
	releaseMessage();
	return response;
	
}

/**
 * All three fee bounds are required integers, passed to the response as maximum, minimum, default.
 */
public SKGetFeeOptionsResponse parseFeeOptions() throws ApiParseException{
	
	JsonObject dataObj = getObject("message");
	int maxFee = getInt("max_fee", dataObj);
	int minFee = getInt("min_fee", dataObj);
	int defFee = getInt("default_fee", dataObj);
	
	
	SKGetFeeOptionsResponse response = new SKGetFeeOptionsResponse(0, "", maxFee, minFee, defFee);
	releaseMessage();
	return response;

}

	/**
	 * Wraps the required message.viral_message string.
	 */
	public ViralMessage parseViralMessage() throws ApiParseException {
		JsonObject dataObj = getObject("message");
		String viralMessage = getString("viral_message", dataObj);
		
		ViralMessage m = new ViralMessage(viralMessage);
		releaseMessage();
		return m;
	}

	
	
				
		/**
		 * Each image requires an id and its data as strings; the data string is passed on as read.
		 */
		public SKGetImageResponse parseImages() throws ApiParseException{
			
			JsonObject dataObj = getObject("message");
			
			JsonArray imagesArray = getArray("images", dataObj);
			SKImage[] images = new SKImage[imagesArray.length()];
			
			for (int i = 0; i < images.length; i++){
				
				JsonObject imgObj = imagesArray.getObject(i);
				String imageId = getString("image_id", imgObj);
				String imageData = getString("image_data", imgObj);
						
				images[i] = new SKImage(imageId, imageData);
			}
			
			SKGetImageResponse response = new SKGetImageResponse(0, "", images);
			releaseMessage();
			return response;
		}
		
		/**
		 * The declared return type is the base response, but the object is an SKGetAdResponse
		 * built from the required message.ad object; callers need a cast to reach the ad fields.
		 */
		public SKBaseResponse parseAd() throws ApiParseException{

			JsonObject dataObj = getObject("message");
			JsonObject adObj = getObjectFrom("ad", dataObj);
			String adId = getString("ad_id", adObj);
			String adText = getString("ad_text", adObj);
			String adUrl = getString("ad_url", adObj);
			String adImage = getString("ad_image", adObj);
			
			SKGetAdResponse response = new SKGetAdResponse(0, "", 
					adId, adText, adUrl, adImage);
			releaseMessage();
			return response;
		}

	
}
