// Stand-in for Acp (not served here): the permissions to request.
package com.mylhyl.acp;

/**
 * The builder takes only permissions here, while Acp's builder also takes dialog messages.
 */
public class AcpOptions {
    final String[] permissions;

    private AcpOptions(Builder builder) {
        permissions = builder.permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
