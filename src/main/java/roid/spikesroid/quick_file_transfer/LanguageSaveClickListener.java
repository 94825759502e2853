/*
 * Saves the language chosen in the language dialog and applies it. It maps the checked radio
 * button to an index string, commits that to default preferences and reads it back. It turns the
 * index into a locale code and updates the configuration of settings.thisContext's resources. If
 * the index differs from settings.languageIndex, it asks FancySettings to show its
 * language-changed message. The dialog is dismissed in every case.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioGroup;

import java.util.Locale;

class LanguageSaveClickListener implements  View.OnClickListener {
    final FancySettings settings;
    LanguageSaveClickListener(FancySettings settings){
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {

        // 80 ms vibration as tap feedback.
        settings.vibrator.vibrate(80);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        SharedPreferences.Editor edit = prefs.edit();

        // The radio group that holds the language choices has the id radioSex.
        RadioGroup radioGroupLanguage = (RadioGroup)settings.languageDialog.findViewById(R.id.radioSex);
        // getCheckedRadioButtonId() returns -1 when nothing is checked. Then no branch below
        // matches and the stored choice keeps its earlier value.
        int langIndexStringNew = radioGroupLanguage.getCheckedRadioButtonId();
        // Radio id langN is stored as the decimal string "N"; for example, lang5 checked stores
        // "5".
        if (langIndexStringNew == R.id.lang0){
            edit.putString("manualLangSelection", "0");
        }else if (langIndexStringNew == R.id.lang1){
            edit.putString("manualLangSelection", "1");
        }else if (langIndexStringNew == R.id.lang2){
            edit.putString("manualLangSelection", "2");
        }else if (langIndexStringNew == R.id.lang3){
            edit.putString("manualLangSelection", "3");
        }else if (langIndexStringNew == R.id.lang4){
            edit.putString("manualLangSelection", "4");
        }else if (langIndexStringNew == R.id.lang5){
            edit.putString("manualLangSelection", "5");
        }else if (langIndexStringNew == R.id.lang6){
            edit.putString("manualLangSelection", "6");
        }else if (langIndexStringNew == R.id.lang7){
            edit.putString("manualLangSelection", "7");
        }else if (langIndexStringNew == R.id.lang8){
            edit.putString("manualLangSelection", "8");
        }else if (langIndexStringNew == R.id.lang9){
            edit.putString("manualLangSelection", "9");
        }else if (langIndexStringNew == R.id.lang10){
            edit.putString("manualLangSelection", "10");
        }else if (langIndexStringNew == R.id.lang11){
            edit.putString("manualLangSelection", "11");
        }else if (langIndexStringNew == R.id.lang12){
            edit.putString("manualLangSelection", "12");
        }else if (langIndexStringNew == R.id.lang13){
            edit.putString("manualLangSelection", "13");
        }else if (langIndexStringNew == R.id.lang14){
            edit.putString("manualLangSelection", "14");
        }else if (langIndexStringNew == R.id.lang15){
            edit.putString("manualLangSelection", "15");
        }else if (langIndexStringNew == R.id.lang16){
            edit.putString("manualLangSelection", "16");
        }else if (langIndexStringNew == R.id.lang17){
            edit.putString("manualLangSelection", "17");
        }else if (langIndexStringNew == R.id.lang18){
            edit.putString("manualLangSelection", "18");
        }else if (langIndexStringNew == R.id.lang19){
            edit.putString("manualLangSelection", "19");
        }else if (langIndexStringNew == R.id.lang20){
            edit.putString("manualLangSelection", "20");
        }else if (langIndexStringNew == R.id.lang21){
            edit.putString("manualLangSelection", "21");
        }else if (langIndexStringNew == R.id.lang22){
            edit.putString("manualLangSelection", "22");
        }else if (langIndexStringNew == R.id.lang23){
            edit.putString("manualLangSelection", "23");
        }else if (langIndexStringNew == R.id.lang24){
            edit.putString("manualLangSelection", "24");
        }else if (langIndexStringNew == R.id.lang25){
            edit.putString("manualLangSelection", "25");
        }else if (langIndexStringNew == R.id.lang26){
            edit.putString("manualLangSelection", "26");
        }else if (langIndexStringNew == R.id.lang27){
            edit.putString("manualLangSelection", "27");
        }else if (langIndexStringNew == R.id.lang28){
            edit.putString("manualLangSelection", "28");
        }

        // Synchronous commit, so the read just below sees the value written here.
        edit.commit();

        String languageToLoad  = null;

        // If no choice was ever stored, the default "100" parses to 100, matches no index, and
        // leaves the locale untouched with no message shown. A stored value that is not a number
        // makes parseInt throw NumberFormatException.
        int langIndex = Integer.parseInt(prefs.getString("manualLangSelection", "100"));
        // Index to locale code. For example, a stored "5" gives 5, which selects "de". The code
        // string goes to new Locale as it stands.
        if (langIndex == 0)
            languageToLoad = "ar";
        else if (langIndex == 1)
            languageToLoad = "ca";
        else if (langIndex == 2)
            languageToLoad = "cn";
        else if (langIndex == 3)
            languageToLoad = "cs";
        else if (langIndex == 4)
            languageToLoad = "da";
        else if (langIndex == 5)
            languageToLoad = "de";
        else if (langIndex == 6)
            languageToLoad = "en";
        else if (langIndex == 7)
            languageToLoad = "el";
        else if (langIndex == 8)
            languageToLoad = "es";
        else if (langIndex == 9)
            languageToLoad = "fi";
        else if (langIndex == 10)
            languageToLoad = "fr";
        else if (langIndex == 11)
            languageToLoad = "iw";
        else if (langIndex == 12)
            languageToLoad = "hu";
        else if (langIndex == 13)
            languageToLoad = "it";
        else if (langIndex == 14)
            languageToLoad = "jp";
        else if (langIndex == 15)
            languageToLoad = "kp";
        else if (langIndex == 16)
            languageToLoad = "nl";
        else if (langIndex == 17)
            languageToLoad = "no";
        else if (langIndex == 18)
            languageToLoad = "pl";
        else if (langIndex == 19)
            languageToLoad = "pt";
        else if (langIndex == 20)
            languageToLoad = "ru";
        else if (langIndex == 21)
            languageToLoad = "se";
        else if (langIndex == 22)
            languageToLoad = "sl";
        else if (langIndex == 23)
            languageToLoad = "sr";
        else if (langIndex == 24)
            languageToLoad = "ta";
        else if (langIndex == 25)
            languageToLoad = "te";
        else if (langIndex == 26)
            languageToLoad = "th";
        else if (langIndex == 27)
            languageToLoad = "tr";
        else if (langIndex == 28)
            languageToLoad = "uk";

        // Null only when the index is outside 0 to 28.
        if (languageToLoad != null) {
            Resources resources = settings.thisContext.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            Locale locale = new Locale(languageToLoad);
            // Writes the legacy locale field and pushes the changed configuration into these
            // resources, so strings loaded from them afterwards use the new language.
            configuration.locale = locale;
            resources.updateConfiguration(configuration, displayMetrics);

            // The change notice appears only when the saved index differs from the language
            // FancySettings already holds, so saving the same choice again shows nothing.
            if (langIndex != settings.languageIndex){
                settings.showMessageAsync(settings, settings.langChangedText, settings.langChangedMessage, true, 2, 2, 0);
            }
        }


        // Closed directly here, with no delay, whether or not anything was saved.
        settings.languageDialog.dismiss();
    }
}
