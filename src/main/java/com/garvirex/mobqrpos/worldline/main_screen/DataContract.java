/*
 * Declares the MVP contract for the main screen: the view receives text, merchant data, offers, a
 * boolean status or an error message, the presenter accepts API calls, and the interactor reports
 * back through FinishedLoading, whose methods mirror the view's.
 */
package com.garvirex.mobqrpos.worldline.main_screen;

import com.garvirex.mobqrpos.worldline.emi.oem_modal.MerchantData;

public interface DataContract {
    //Basic Methods Required in any Activity, MVP design pattern.
    interface DataView {

        void displayData(String result);

        void displayData(MerchantData result);

        void displayOffers(String result);

        void deliverResultBool(boolean res);

        void displayDataError(String error);

    }

    interface DataPresenter {

        /**
         * params[0] names the request kind; the presenter routes "EMI_DETAILS" separately.
         */
        void callApi(String[] params);

    }

    interface DataInteractor {

        interface FinishedLoading {

            void onFinishedLoading(String result);

            void onFinishedLoading(MerchantData result);

            void onFinishedLoadingOffers(String result);

            void setResultStatus(boolean Status);

            void onFinishedWithError(String result);

            void clearAllSubscriptions();

        }

        void loadDataFromServer();

    }
}
