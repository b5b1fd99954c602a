/*
 * Controller variant that, after the base menus load, sets up the pre-feature, indexed, welcome
 * and combined playlists in that order. It also maps the menu language read through GPR 119: with
 * international support on, Canadian French becomes French and Latin Spanish becomes Spanish.
 * Other cases fall back to the base controller or return the language as read.
 */
package unnamed;

public class DomesticController extends UniversalController {
   public DomesticController(UniversalMenuXlet xlet, PlayItem[] playItems, SourceBinding sourceBinding) {
      super(xlet, playItems, sourceBinding);
   }

   public void loadMenus() {
      super.loadMenus();
      UniversalPlaylistCreation.setupPreFeaturePlaylist();
      UniversalPlaylistCreation.setupIndexedPlaylists();
      UniversalPlaylistCreation.setupWelcomePlaylist();
      UniversalPlaylistCreation.prepareCombinedPlaylist();
   }

   public Language getPreferredLanguage() {
      // Without international support, or for any language other than the two mapped ones, the
      // base controller's choice is used.
      if (this.getUniXlet().isInternationalSupported()) {
         if (this.getUniXlet().getLanguageAt(GprRegisters.getRegister119()).equals(Language.CanadianFrench)) {
            return Language.French;
         }

         if (this.getUniXlet().getLanguageAt(GprRegisters.getRegister119()).equals(Language.LatinSpanish)) {
            return Language.Spanish;
         }
      }

      return super.getPreferredLanguage();
   }

   public Language getMenuLanguagePreference() {
      Logger.log(2, "DomesticController - getMenuLanguagePreference - getUniXlet().isGlobalHybrid() = " + this.getUniXlet().isInternationalSupported());
      Logger.log(2, "DomesticController - getMenuLanguagePreference - getUniXlet().findCorrectMenuLanguage( UniversalReservedGprs.getTopMenuLanguage()) = " + this.getUniXlet().getLanguageAt(GprRegisters.getRegister119()));
      // English, or no international support, yields the secondary language; the register is read
      // again for each comparison below.
      if (!this.getUniXlet().isInternationalSupported() || this.getUniXlet().getLanguageAt(GprRegisters.getRegister119()).equals(Language.English)) {
         Logger.log(2, "DomesticController - getMenuLanguagePreference - super.getSecondaryLanguage() = " + super.getSecondaryLanguage());
         return super.getSecondaryLanguage();
      } else if (this.getUniXlet().getLanguageAt(GprRegisters.getRegister119()).equals(Language.CanadianFrench)) {
         Logger.log(2, "DomesticController - getMenuLanguagePreference - FRENCH");
         return Language.French;
      } else if (this.getUniXlet().getLanguageAt(GprRegisters.getRegister119()).equals(Language.LatinSpanish)) {
         Logger.log(2, "DomesticController - getMenuLanguagePreference - SPANISH");
         return Language.Spanish;
      } else {
         Logger.log(2, "DomesticController - getMenuLanguagePreference - ((UniversalMenuXlet)getXlet()).findCorrectMenuLanguage( UniversalReservedGprs.getTopMenuLanguage() = " + ((UniversalMenuXlet)this.getHost()).getLanguageAt(GprRegisters.getRegister119()));
         // Any other language is returned as read, through the host cast to UniversalMenuXlet,
         // which throws if the host is of another type.
         return ((UniversalMenuXlet)this.getHost()).getLanguageAt(GprRegisters.getRegister119());
      }
   }
}
