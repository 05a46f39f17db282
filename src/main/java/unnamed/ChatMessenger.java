/*
 * Forwards updates to the shared contact list: sendMessage passes its text as show with a parsed
 * priority, and sendStatus passes a status text at priority -1.
 */
package unnamed;

import org.dalririx.mobile.mgtalk.ConfigHolder;

final class ChatMessenger extends BaseHandler {

	ChatMessenger(ListView listView) {
	}

	public final void sendMessage(String sender, String priority, String text) {
		ConfigHolder.getContactList().addOrUpdateContact("", sender, text, TextUtil.parseInt(priority));
	}

	public final void sendStatus(String sender, String status) {
		ConfigHolder.getContactList().addOrUpdateContact(status, sender, "", -1);
	}
}
