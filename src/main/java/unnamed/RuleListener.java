package unnamed;

/**
 * A menu control whose eligibility follows the current stream selection rules; it registers with
 * the UniversalController (addRuleListener), as RuleSelector does.
 */
public interface RuleListener
{
}
