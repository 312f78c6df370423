/*
 * Takes change messages from the queue and replays them into EsClient. init registers an action
 * only when msgOpen is 1. That action's delivery picks an EsClient load, open or close call by
 * msg.type and stores the boolean result in mqResult. When the broker does not auto-acknowledge, a
 * false result sets off up to three retries through nested delivery calls. The message is
 * acknowledged either way, so one that keeps failing is dropped rather than requeued.
 */
package com.ralvalor.ecdatasync.client;

import com.alibaba.fastjson.JSONObject;
import com.rabbitmq.client.Channel;
import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.config.MsgConfig;
import com.ralvalor.ecdatasync.config.SyncConfig;
import com.ralvalor.sc.client.consumer.ReceivedAction;
import com.ralvalor.sc.client.core.MQSetting;
import com.ralvalor.sc.model.Msg;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EcMqClient {
	/**
	 * Total attempts per message: one first try plus ecssSyncTimes - 1 = 3 retries.
	 */
	private final int ecssSyncTimes=4;
	private static Logger logger = LoggerFactory.getLogger(EcMqClient.class);
	protected void init(SyncConfig syncConfig, MsgConfig msgConfig){
		if(msgConfig.getMsgOpen() == 1) {
			try {
				MQSetting.init(msgConfig.getUsername(), msgConfig.getPassword(), msgConfig.getUrl(),
						msgConfig.getQueuename());
				logger.info("init EsMqClient  success!");
				// The action is registered only after MQSetting.init succeeds; a failure in either
				// step is logged and not passed to the caller.
				processMsg(syncConfig, msgConfig);
			} catch (Exception e) {
				logger.error("init EsMqClient  failed!", e);
			}
		}
	}
	
	private void processMsg(SyncConfig syncConfig, MsgConfig msgConfig) throws Exception{
		MQSetting.registAction(new ReceivedAction() {
			// Holds the result of the latest delivery call; a nested retry call overwrites it, and
			// the outer loop reads it right after.
			boolean mqResult = false;
			// Fetched once, when the action is built, and reused for every message.
			EsClient esClient = EsClient.getEsClient(syncConfig);
				
			public void delivery(Msg msg, long deliveryTag, Channel channel, boolean autoAck) {
				// Reset so that a message type matching no branch, or an exception inside a
				// branch, leaves false and gets retried.
				mqResult = false;
				if (msg.type.equals("loginType@" + syncConfig.getAppId())) {
					try {
						JSONObject jsonObject = JSONObject.parseObject(msg.content);
						String type = jsonObject.getString("loginType");
						String ecCode = jsonObject.getString("ecCode");
						mqResult = esClient.loginType(type, ecCode);
						logger.debug("安通+  LoginType by mq success!");
					} catch (Exception e) {
						logger.warn("安通+  LoginType by mq exception:{}", e);
					}
					
				} else if (msg.type.equals(TypeEnum.MsgType.EC_GROUP_CHANGE.getCode())) {
					try {
						JSONObject jsonObject = JSONObject.parseObject(msg.content);
						String groupId = jsonObject.getString("groupId"); 
						// A missing groupId makes Long.valueOf throw; the exception is caught and
						// mqResult stays false.
						mqResult = esClient.loadEsCompanyGroupByUpdateSerial(null, Long.valueOf(groupId));
						logger.debug("load ec by mq by mq success!");
					} catch (Exception e) {
						logger.warn("load ec by mq have exception:{}", e);
					}
					
				} else if (msg.type.equals(TypeEnum.MsgType.EC_CHANGE.getCode())) {
					try {
						JSONObject jsonObject = JSONObject.parseObject(msg.content);
						String ecCode = jsonObject.getString("ecCode");
						mqResult = esClient.loadEsCompanyByUpdateSerial(null, ecCode);
						logger.debug("load ec by mq by mq success!");
					} catch (Exception e) {
						logger.warn("load ec by mq have exception:{}", e);
					}
					
				} else if (msg.type.equals(TypeEnum.MsgType.DEPT_CHANGE.getCode())) {
					try {
						JSONObject jsonObject = JSONObject.parseObject(msg.content);
						String ecCode = jsonObject.getString("ecCode");
						mqResult = esClient.loadEsDeptByUpdateSerial(null, ecCode);
						logger.debug("load dept by mq by mq success!");
					} catch (Exception e) {
						logger.warn("load dept by mq have exception:{}", e);
					}
					
				} else if (msg.type.equals(TypeEnum.MsgType.MEMBER_CHANGE.getCode())) {
					try {
						JSONObject jsonObject = JSONObject.parseObject(msg.content);
						String ecCode = jsonObject.getString("ecCode");
						mqResult = esClient.loadEsMemberByUpdateSerial(null, ecCode);
						logger.debug("load member by mq by mq success!");
					} catch (Exception e) {
						logger.warn("load member by mq have exception:{}", e);
					}
					
				} else if (msg.type.equals("appChange@" + syncConfig.getAppId())) {
					try {
						JSONObject jsonObject = JSONObject.parseObject(msg.content);
						String ecCode = jsonObject.getString("ecCode");
						String type = jsonObject.getString("type");
						// A type other than EC_CLOSE or EC_OPEN calls nothing and leaves mqResult
						// false.
						if(type.equals(TypeEnum.MsgType.EC_CLOSE.getCode())) {
							mqResult = esClient.companyClose(ecCode);
						}else if(type.equals(TypeEnum.MsgType.EC_OPEN.getCode())) {
							mqResult = esClient.companyOpen(ecCode);
						}
						logger.debug("company open/close by mq success!");
					} catch (Exception e) {
						logger.warn("company open/close by mq have exception:{}", e);
					}
				}
				// Nested retry calls pass autoAck true, so they neither acknowledge nor retry
				// here, and the retries go only one level deep.
				if(!autoAck) {
					try {
						// mqResult是自定义的同步结果标志，保持对mq和业务同步结果的统一
						if (!mqResult) {
							// 最大循环次数
							int failTimes = ecssSyncTimes;
							// 当前循环次数递减，每循环一次failTimes减一
							while((--failTimes) > 0 ) {
								// Trace: failTimes goes 3, 2, 1 across the three retries, which
								// are logged as retry 1, 2 and 3.
								logger.info("execute msg fail, retry {}th times ", (ecssSyncTimes - failTimes));
								// 重新执行同步操作，autoAck为true时不在此处确认
								delivery(msg, deliveryTag, channel, true);
								if (mqResult) {
									logger.info("retry success , Handling msg success");
									// A success breaks out with failTimes still above zero, so the
									// failure branch below does not acknowledge again.
									channel.basicAck(deliveryTag, true);
									//成功后跳出循环
									break;
								}
							}
							// 当failTimes从1递减后，会得到0，代表最后一次循环仍然后错误
							if(failTimes == 0) {
								// Reached only when all three retries failed; the message is
								// acknowledged so the broker discards it instead of redelivering
								// it.
								channel.basicAck(deliveryTag, true);
								logger.error("Looped {}th times but failed , This msg will be deleted", ecssSyncTimes - 1);
							}							
							// Returns so that the success acknowledgement below is not sent a
							// second time.
							return;
						}
						// With multiple set to true, this acknowledges this delivery tag and every
						// earlier unacknowledged one on the channel.
						channel.basicAck(deliveryTag, true);
						logger.info("Handling msg success by msg : {}", msg.type);
					} catch (IOException e) {
						logger.warn("Exceptions occur when  processing completes validation！", e);
					}
				}
			}			
		}, true);
	}
}
