package unnamed;

/**
 * Parameter type of the package-private constructors that open a private one to the rest of the
 * package (as in UoMaskTableChangedMessage); it has no instances, callers pass null.
 */
final class SyntheticAccessor
{
    private SyntheticAccessor()
    {
    }
}
