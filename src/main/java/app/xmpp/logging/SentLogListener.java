/*
 * Logs each string Smack writes out to debug output under the tag SMACK, prefixed by the time, the
 * remote IP and port, and the connection's hash code to tell connections apart.
 */
package app.xmpp.logging;

import android.util.Log;

import java.util.Date;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.util.WriterListener;

class SentLogListener implements WriterListener {
	final ConnectionLog log;

	SentLogListener(ConnectionLog log) {
		this.log = log;
	}

	@Override
	public void write(String str) {
		Log.d("SMACK", log.dateFormat.format(new Date()) + " SENT to " + ((XMPPConnection) log.connection).getIP() + ":" + log.connection.getPort() + "(" + log.connection.hashCode() + "): " + str);
	}
}
