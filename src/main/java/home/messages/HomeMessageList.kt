/*
 * Wraps the list of banners shown on the home screen.
 */
package home.messages

class HomeMessageList(val messages: List<HomeMessage>)
