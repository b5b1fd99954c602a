package unnamed;

/**
 * A {@link Job} under the name the player's own tasks use (ExtendedPlayer.addTask, the loading
 * tasks); the player's lifecycle queue stops it through {@link Job#cancel()}.
 */
public interface Stoppable extends Job
{
}
