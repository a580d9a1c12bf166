package com.zenvovex.api.items;

import android.util.Base64;

public final class SKImage {
	private String id;
	private byte[] byteArray;
	
	/**
	 * 
	 * @param imageId Id of the image
	 * @param base64Image Base64 encoded image
	 */
	public SKImage(String imageId, String base64Image){
		this.id = imageId;
		// Null and empty input both leave the byte array null, so callers of getByteArray must
		// check for null.
		if(base64Image!=null&&!base64Image.equals("")){
			this.byteArray = Base64.decode(base64Image, Base64.DEFAULT);
		}
		else this.byteArray = null;
	}
	
	/**
	 * 
	 * @return Returns a byte array of the image
	 */
	public byte[] getByteArray(){
		return this.byteArray;
	}
	/**
	 * 
	 * @return Returns the id of the image
	 */
	public String getId(){
		return this.id;
	}
}
