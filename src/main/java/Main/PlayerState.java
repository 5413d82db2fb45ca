/*
 * Lists three player states: lobby, in game, or dead.
 */
package Main;

public enum PlayerState {
	LOBBY,
	GAME,
	DEAD
}
