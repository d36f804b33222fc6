/*
 * Callback contract: one method receives each text message, the other signals a connection.
 */
package quarivex.token.calling.interfaces;

public interface SocketServerResponse {
    void onMessage(String message);
    void onConnect();

}
