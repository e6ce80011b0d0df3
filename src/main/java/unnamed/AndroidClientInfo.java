/*
 * An immutable value that holds twelve descriptions of the device, its OS build, its locale and
 * network, and the application build, and exposes them through the ClientInfoBase getters. equals
 * and hashCode both use all twelve fields, so two instances built from equal arguments are
 * interchangeable as map keys. toString lists every field by name.
 */
package unnamed;

public final class AndroidClientInfo extends ClientInfoBase {
  /**
   * Like every field here, it is set once in the constructor and never changed.
   */
  public final Integer sdkVersion;
  public final String model;
  public final String hardware;
  public final String device;
  public final String product;
  public final String osBuild;
  public final String manufacturer;
  public final String fingerprint;
  public final String locale;
  public final String country;
  public final String mccMnc;
  public final String applicationBuild;

  public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product,
      String osBuild, String manufacturer, String fingerprint, String locale, String country,
      String mccMnc, String applicationBuild) {
    this.sdkVersion = sdkVersion;
    this.model = model;
    this.hardware = hardware;
    this.device = device;
    this.product = product;
    this.osBuild = osBuild;
    this.manufacturer = manufacturer;
    this.fingerprint = fingerprint;
    this.locale = locale;
    this.country = country;
    this.mccMnc = mccMnc;
    this.applicationBuild = applicationBuild;
  }

  /**
   * A null field prints as "null", so toString works even where equals and hashCode would fail.
   */
  @Override
  public String toString() {
    return "AndroidClientInfo{"
             + "sdkVersion=" + sdkVersion
             + ", model=" + model
             + ", hardware=" + hardware
             + ", device=" + device
             + ", product=" + product
             + ", osBuild=" + osBuild
             + ", manufacturer=" + manufacturer
             + ", fingerprint=" + fingerprint
             + ", locale=" + locale
             + ", country=" + country
             + ", mccMnc=" + mccMnc
             + ", applicationBuild=" + applicationBuild
             + "}";
  }

  /**
   * Two instances are equal only when all twelve fields are equal. Each field of this instance is
   * dereferenced, so a null field on this side throws NullPointerException, while a null field on
   * the other side only gives false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AndroidClientInfo) {
      AndroidClientInfo that = (AndroidClientInfo) o;
      return this.sdkVersion.equals(that.sdkVersion)
          && this.model.equals(that.model)
          && this.hardware.equals(that.hardware)
          && this.device.equals(that.device)
          && this.product.equals(that.product)
          && this.osBuild.equals(that.osBuild)
          && this.manufacturer.equals(that.manufacturer)
          && this.fingerprint.equals(that.fingerprint)
          && this.locale.equals(that.locale)
          && this.country.equals(that.country)
          && this.mccMnc.equals(that.mccMnc)
          && this.applicationBuild.equals(that.applicationBuild);
    }
    return false;
  }

  /**
   * Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
   * field's hash, wrapping on int overflow. For example, an sdkVersion of 0 has hash 0, so after
   * the first step h$ is still 1000003. The field order must match equals in content, though not
   * in order, for equal objects to hash alike.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= sdkVersion.hashCode();
    h$ *= 1000003;
    h$ ^= model.hashCode();
    h$ *= 1000003;
    h$ ^= hardware.hashCode();
    h$ *= 1000003;
    h$ ^= device.hashCode();
    h$ *= 1000003;
    h$ ^= product.hashCode();
    h$ *= 1000003;
    h$ ^= osBuild.hashCode();
    h$ *= 1000003;
    h$ ^= manufacturer.hashCode();
    h$ *= 1000003;
    h$ ^= fingerprint.hashCode();
    h$ *= 1000003;
    h$ ^= locale.hashCode();
    h$ *= 1000003;
    h$ ^= country.hashCode();
    h$ *= 1000003;
    h$ ^= mccMnc.hashCode();
    h$ *= 1000003;
    h$ ^= applicationBuild.hashCode();
    return h$;
  }

  /**
   * Each getter returns the value passed to the constructor unchanged.
   */
  @Override
  public Integer getSdkVersion() {
    return sdkVersion;
  }

  @Override
  public String getModel() {
    return model;
  }

  @Override
  public String getHardware() {
    return hardware;
  }

  @Override
  public String getDevice() {
    return device;
  }

  @Override
  public String getProduct() {
    return product;
  }

  @Override
  public String getOsBuild() {
    return osBuild;
  }

  @Override
  public String getManufacturer() {
    return manufacturer;
  }

  @Override
  public String getFingerprint() {
    return fingerprint;
  }

  @Override
  public String getLocale() {
    return locale;
  }

  @Override
  public String getCountry() {
    return country;
  }

  @Override
  public String getMccMnc() {
    return mccMnc;
  }

  @Override
  public String getApplicationBuild() {
    return applicationBuild;
  }
}
