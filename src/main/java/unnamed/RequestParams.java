package unnamed;

/**
 * One entry of the list a ProgramInfo keeps; ProgramInfo.addEntry stores entries as given.
 */
public class RequestParams {
}
