package unnamed;

/**
 * Common base of the stream handlers, ChatMessenger and XmppWriter.
 */
public abstract class BaseHandler {
}
