package com.zenvovex.api.responses;

/**
 * Base class for all network responses
 *
 */
public class SKBaseResponse
{
    /**
     * Both fields are set only in the constructor and have no setters, so a response's status
     * never changes after it is built.
     */
    private int statusCode;
    private String statusMessage;

    /**
     * Constructor.
     *
     * @param _statusCode status code for this response.
     * @param _statusMessage message associated corresponding to the responses code.
     */
    public SKBaseResponse(int _statusCode, String _statusMessage)
    {
        statusCode = _statusCode;
        statusMessage = _statusMessage;
    }

    /**
     * Returns the status code as integer number.
     *
     * @return the status code
     */
    public int getStatusCode()
    {
        return statusCode;
    }


    /**
     * Returns the status message.
     *
     * @return the status message
     */
    public String getStatusMessage()
    {
        return statusMessage;
    }
}
