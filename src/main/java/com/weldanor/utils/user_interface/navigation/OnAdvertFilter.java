package com.weldanor.utils.user_interface.navigation;

/**
 * Told by a page which banner suits what it shows.
 */
public interface OnAdvertFilter {

    void onAdvertFilter(AdvertFilter advertFilter);

    class AdvertFilter {
        private final Integer bannerId;

        private AdvertFilter(Integer bannerId) {
            this.bannerId = bannerId;
        }

        /**
         * A null id means no banner in particular.
         */
        public static AdvertFilter forBanner(Integer bannerId) {
            return new AdvertFilter(bannerId);
        }

        public Integer getBannerId() {
            return bannerId;
        }
    }
}
