/*
 * Lists nine named constants with no fields or behaviour of their own.
 */
package app.model3;

public enum Destination {
  Unknown,
  DashBoardHeader,
  DashBoardList,
  Notification,
  History,
  Edit,
  NFC,
  RemoteIntent,
  Migration;

  private Destination() {
  }
}
