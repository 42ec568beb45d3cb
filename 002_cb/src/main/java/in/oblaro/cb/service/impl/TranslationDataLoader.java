package in.oblaro.cb.service.impl;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

import in.oblaro.cb.service.ResultColumnTranslationsService;
import in.oblaro.cb.service.SearchEngineService;

/**
 * Hands the search engine its translation data once the context has started: a ResultFormatter
 * under each formatter name, and under RESULT_COLUMNS the result key to display code map.
 */
@Component
public class TranslationDataLoader implements ApplicationListener<ContextRefreshedEvent> {

	@Autowired
	private SearchEngineService searchEngineService;

	@Autowired
	private ResultColumnTranslationsService resultColumnTranslationsService;

	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		Map<String, Object> translationData = new HashMap<>();
		for (ResultFormatters resultFormatter : ResultFormatters.values()) {
			translationData.put(resultFormatter.name(), resultFormatter);
		}
		translationData.put("RESULT_COLUMNS", resultColumnTranslationsService.findAllResultColumnTranslations());
		searchEngineService.setTranslationData(translationData);
	}
}
