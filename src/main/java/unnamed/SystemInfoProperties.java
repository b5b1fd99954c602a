/*
 * Header list describing the disc and player. Disc and organization ids are always added; the
 * volume and unformatted ids, and the real player id and PMSN, only when BdEnvironment reports
 * online capability.
 */
package unnamed;

public class SystemInfoProperties extends HeaderList
{
    private String discId;
    private String organizationId;

    public SystemInfoProperties()
    {
        discId = ParseUtil.getDiscUuid();
        organizationId = ParseUtil.getCertificateId();
        addHeader("Disc-Id", discId);
        addHeader("Organization-Id", organizationId);
        if(BdEnvironment.isOnlineCapable())
        {
            addHeader("Player-Id", BdEnvironment.getDeviceBindingId());
            addHeader("Volume-Id", BdEnvironment.getVolumeId());
            addHeader("PMSN", BdEnvironment.getPmsnText());
            addHeader("Unformatted-Disc-Id", ParseUtil.getDiscId());
            addHeader("Unformatted-Player-Id", BdEnvironment.getDeviceBindingIdLabel());
            addHeader("Unformatted-Volume-Id", BdEnvironment.getVolumeIdLabel());
        } else
        {
            // Offline, Player-Id gets a fixed value and PMSN the literal text "null", with no
            // Volume-Id or Unformatted headers.
            addHeader("Player-Id", "00000000-0000-0000-0000-000000000000");
            addHeader("PMSN", "null");
        }
    }
}
